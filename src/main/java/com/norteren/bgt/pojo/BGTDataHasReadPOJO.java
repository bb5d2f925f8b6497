/*
 * Read marker pairing an inherited id with the millisecond time it was marked.
 */
package com.norteren.bgt.pojo;

public class BGTDataHasReadPOJO extends IDPOJO {
    public long mTimestamp;
}
