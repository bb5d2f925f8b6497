/*
 * Timer task that fetches the top hot topic of the last seven days and posts it to the service's
 * handler only when its id differs from the last one seen. It runs on the Timer's thread, and the
 * handler carries the notification work to the service's thread.
 */
package com.norteren.bgt.server;

import com.norteren.bgt.pojo.BGTEventItemPOJO;
import com.norteren.bgt.util.HttpDownloader;

import java.util.List;
import java.util.TimerTask;

final class TopicPollTask extends TimerTask {

	final ServiceLooper service;

	TopicPollTask(ServiceLooper service) {
		super();
		this.service = service;
	}

	@Override
	public final void run() {
		// Substituting start 0 and limit 1 requests only the first topic.
		String url = "http://topics.example/api/hotTopics?start=%start%&limit=%limit%&day=7".replace("%start%", "0").replace("%limit%", "1");
		try {
			List<BGTEventItemPOJO> topics = BGTEventItemPOJO.parse(HttpDownloader.getText(url));
			if(topics.size() > 0){
				BGTEventItemPOJO pojo = topics.get(0); 
				// only notify when the newest hot topic has changed
				if( !pojo.mId.equals(service.lastTopicId) ){
					service.lastTopicId = pojo.mId;
					// obtainMessage(0, pojo) puts the topic in msg.obj, where ServiceHandler reads
					// it back.
					service.handler.obtainMessage(0, pojo).sendToTarget();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
