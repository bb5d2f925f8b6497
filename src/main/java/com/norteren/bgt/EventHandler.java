/*
 * Publish-subscribe hub whose subscribers subclass it and override the callbacks they care about.
 * When the class loads, reflection maps each public method whose name matches an Event constant to
 * that event. addEventHandler and removeEventHandler edit per-event handler sets while holding the
 * lock on handlerSets. notifyEvent first lets JKApp.handleEvent act, then calls the matching
 * method on each registered handler: directly when already on the main thread, otherwise by
 * posting to JKApp.mainHandler. Arguments pass through unchanged, so their count and types must
 * fit the callback's parameter list.
 */
package com.norteren.bgt;

import com.norteren.bgt.pojo.DownloadInfoPOJO;
import com.norteren.bgt.pojo.VersionInfo;
import com.norteren.bgt.util.AppUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventHandler {

	/**
	 * Maps each Event to the Method of the same name. It must be declared above the static block,
	 * because static initializers run in textual order.
	 */
	private static Map methodMap = new HashMap();

	static{
		Class clazz = EventHandler.class;
		// getMethods also returns inherited methods such as toString or wait. For those,
		// Event.valueOf throws, and the catch only logs them.
		Method[] methods = clazz.getMethods();
		for(Method method : methods){
			String methodName = method.getName();
			try{
				Event evt = Event.valueOf(methodName);
				methodMap.put(evt, method);
				Logger.debug(String.format("evtHandler: %s -> %s ",evt.name(),method.getName()));
			}
			catch(Exception e){
				Logger.warn(String.format("evtHandler %s: %s",method.getName(),e.toString()));
			}
		}
	}
	/**
	 * Maps each Event to its set of handlers. The map is also the lock shared by add, remove and
	 * notify.
	 */
	private static Map handlerSets = new HashMap();
	
	/**
	 * 安装消息处理器
	 * @param events
	 * @param eventHandler
	 */
	public static void addEventHandler(Event[] events, EventHandler eventHandler){
		synchronized (handlerSets) {
			if(eventHandler != null && events != null){
				for(Event event : events){
					// A HashSet keeps one entry, so registering the same handler twice for an
					// event has no extra effect.
					Set handlers = (HashSet)handlerSets.get(event);
					if(handlers == null){
						handlers = new HashSet();
						handlerSets.put(event, handlers);
					}
					handlers.add(eventHandler);
				}
				if (!AppUtils.isTablet()) {
					int handlerCount = 0;
					for (HashSet s : (Collection<HashSet>) handlerSets.values()) {
						handlerCount += s.size();
						Logger.debug("evt handlers+: " + handlerCount + " - " + handlerSets.size());
					}
				}
			}
		}
	}
	public static void removeEventHandler(Event[] events, EventHandler eventHandler){
		synchronized (handlerSets) {
			if(events != null && eventHandler != null){
				for(Event event : events){
					Set handlers = (Set)handlerSets.get(event);
					if(handlers != null){
						handlers.remove(eventHandler);
					}
					else{
						// Removing a handler from an event that never had one only logs a warning.
						Logger.warn("evt not in set: " + event.name());
					}
				}
				if (!AppUtils.isTablet()) {
					int handlerCount = 0;
					for (HashSet s : (Collection<HashSet>) handlerSets.values()) {
						handlerCount += s.size();
						Logger.debug("evt handlers-: " + handlerCount + " - " + handlerSets.size());
					}
				}
			}
		}
	}
	/**
	 * 发送消息
	 * 
	 * @param event
	 * @param args
	 */
	public static void notifyEvent(Event event, Object ... args) {
		synchronized (handlerSets) {
			try {
				// The application sees every event before any subscriber. Its errors are logged,
				// so they cannot stop delivery.
				JKApp.instance.handleEvent(event, args);
			}
			catch (Throwable e) {
				Logger.logException(e);
			}
			Set handlerList = (Set) handlerSets.get(event);
			if(handlerList != null){
				Iterator handlerIt = new ArrayList(handlerList).iterator();
				while (handlerIt.hasNext()) {
					EventHandler handler = (EventHandler) handlerIt.next();
					synchronized (EventHandler.methodMap) {
						Method method = (Method) EventHandler.methodMap.get(event);
						EventRunnable runner;
						// An event with no same-named public method is skipped for each handler,
						// with a warning.
						if(method != null){
							runner = new EventRunnable(method, handler, args, event);
						}
						else{
							Logger.warn("no such callback: " +event.toString());
							continue;
						}
						// Runs over a copy of the set, so a handler may add or remove handlers for
						// this same event.
						if (Thread.currentThread().getId() == JKApp.instance.getMainLooper().getThread().getId()) {
							// On the main thread the callback runs at once, still inside the
							// handlerSets lock. From other threads it runs later on the main
							// looper.
							runner.run();
						}
						else {
							JKApp.mainHandler.post(runner);
						}
					}
				}
			}
		}
	}
	/**
	 * 逻辑消息
	 */
	public void onConnChanged(){
	}
	/**
	 * data is a byte[] for BYTES and STRING downloads and null for FILE downloads, as DownloadTask
	 * sends it.
	 */
	public void onDownloadOK(DownloadInfoPOJO down,Object data){
	}
	public void onDownloadFailed(DownloadInfoPOJO down){
	}
	public void onDownloadProgress(DownloadInfoPOJO downloadInfo, int progress) {
	}
	public void onLocationChanged(){
	}
	public void onLocationProviderError(){
	}
	public void onUserLogin(){
	}
	public void onUserLogout(){
	}
	public void onGetIndustryList(ArrayList list){
	}
	public void onGetCityData(ArrayList list) {
	}
	public void onViewSizeChanged(int w, int h, int oldw, int oldh){
	}
	public void onGetProblemList(String qtype, List list) {
	}
	public void onSubmitTouSuProgress(long currentCount) {
	}
	public void onListEventHasReadChanged(){
	}
	public void onListDongtaiHasReadChanged() {
	}
	public void onVersionCheckedComplete(VersionInfo info) {
	}
	public void onToushuListChanged() {
	}
}
