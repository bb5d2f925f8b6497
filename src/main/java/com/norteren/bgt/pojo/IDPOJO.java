package com.norteren.bgt.pojo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the items that carry a server id; lists of them are saved with FileStore.saveObject.
 */
public class IDPOJO implements Serializable {
	public String mId;

	/**
	 * Appends the items of more whose id is not in target yet.
	 */
	public static void mergeData(List target, List more) {
		if (target == null || more == null) {
			return;
		}
		// Seeded with target's ids, so repeats inside more are dropped as well. E.g. target {1,2}
		// and more {2,3,3} add one 3.
		Set ids = new HashSet();
		for (Object o : target) {
			// Every element of both lists must be an IDPOJO, or the cast throws.
			ids.add(((IDPOJO) o).mId);
		}
		for (Object o : more) {
			if (ids.add(((IDPOJO) o).mId)) {
				target.add(o);
			}
		}
	}
}
