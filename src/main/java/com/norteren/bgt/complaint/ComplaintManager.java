/*
 * Process-wide entry point for saved complaints. It opens the "jike" database once, routes each
 * read or write through ComplaintDao, and broadcasts onToushuListChanged after every write.
 */
package com.norteren.bgt.complaint;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.pojo.TouSuPOJO;

import java.util.List;

/**
 * 投诉管理类
 */
public final class ComplaintManager {

	private ComplaintDbHelper dbHelper = null;
	private ComplaintDao dao = null;
	private static ComplaintManager instance = null;
	
	private ComplaintManager() {
		dbHelper = new ComplaintDbHelper(JKApp.instance, "jike");
		dao = new ComplaintDao();
	}
	
	public static ComplaintManager getInstance() {
		if (instance == null)
			instance = new ComplaintManager();
		return instance;
	}
	
	public final List getList() {
		// The DAO holds no database until this call, so every method binds it again before use.
		dao.setDatabase(dbHelper.getDatabase());
		return dao.getAll();
	}
	
	public final TouSuPOJO getLatest() {
		dao.setDatabase(dbHelper.getDatabase());
		return dao.getLatest();
	}

	public final void save(TouSuPOJO tousu) {
		dao.setDatabase(dbHelper.getDatabase());
		dao.save(tousu);
		// The event fires even if the insert failed, since execSql reports no errors.
		EventHandler.notifyEvent(Event.onToushuListChanged);
	}
	
	public final void clearAll() {
		dao.setDatabase(dbHelper.getDatabase());
		dao.clearAll();
		EventHandler.notifyEvent(Event.onToushuListChanged);
	}
	
	public final void delete(TouSuPOJO tousu) {
		dao.setDatabase(dbHelper.getDatabase());
		dao.delete(tousu);
		EventHandler.notifyEvent(Event.onToushuListChanged);
	}
}
