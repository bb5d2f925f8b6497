package com.norteren.bgt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.norteren.bgt.JKApp;

/**
 * 全局变量持久化单例类
 */
public class Prefs {
	
	private static Prefs instance = null; // 单例
	private SharedPreferences prefs = null; // 共享参数

	/**
	 * 构造函数
	 */
	private Prefs() {
		// The preference file is named after this class, so renaming the class loses all saved
		// settings.
		prefs = JKApp.instance.getSharedPreferences(Prefs.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	/**
	 * 获取实例
	 * @return Prefs
	 */
	public static Prefs getInstance() {
		if (instance == null) {
			instance = new Prefs();
		}
		return instance;
	}

	/**
	 * 移除一个key的记录
	 * @param key 键值
	 */
	public final void remove(SettingKey key) {
		// Keys are stored by enum constant name, so renaming a SettingKey constant orphans its
		// saved value.
		Editor editor = prefs.edit();
		editor.remove(key.name());
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
	
	/**
	 * 保存boolean值
	 * @param key 键值
	 * @param value 键值对应的值
	 */
	public final void putBoolean(SettingKey key, boolean value) {
		Editor editor = prefs.edit();
		editor.putBoolean(key.name(), value);
		editor.commit();
	}

	/**
	 * 获取boolean值
	 * @param key 键值
	 * @param defaultValue 默认值
	 * @return 默认值|有值则返回记录值
	 */
	public final boolean getBoolean(SettingKey key, boolean defaultValue) {
		return prefs.getBoolean(key.name(), defaultValue);
	}

	/**
	 * 保存长整型值
	 * @param key
	 * @param value
	 */
	public final void putLong(SettingKey key, long value) {
		Editor editor = prefs.edit();
		editor.putLong(key.name(), value);
		editor.commit();
	}

	/**
	 * 获取长整型值
	 * @param key
	 * @return 默认值|有值则返回记录值
	 */
	public final long getLong(SettingKey key) {
		// 0 is returned when the key is unset, which callers cannot tell apart from a stored 0.
		return prefs.getLong(key.name(), 0);
	}

	/**
	 * 保存字符串值
	 * @param key
	 * @param value
	 */
	public final void putString(SettingKey key, String value) {
		Editor editor = prefs.edit();
		editor.putString(key.name(), value);
		editor.commit();
	}

	/**
	 * 获取字符串值
	 * @param key
	 * @return 默认值|有值则返回记录值
	 */
	public final String getString(SettingKey key) {
		// Returns null when the key has never been saved.
		return prefs.getString(key.name(), null);
	}
}
