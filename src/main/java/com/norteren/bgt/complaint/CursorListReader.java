/*
 * Turns a cursor into a list by calling the RowMapper once per row while advancing the cursor
 * itself.
 */
package com.norteren.bgt.complaint;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 将Cursor中的所有行映射为列表；limit大于0时不足部分以null补齐
 */
final class CursorListReader {

    private final RowMapper mapper;
    private final int limit;

    public CursorListReader(RowMapper mapper) {
        this(mapper, 0);
    }

    public CursorListReader(RowMapper mapper, int limit) {
        this.mapper = mapper;
        this.limit = limit;
    }

    public final List readAll(Cursor c) {
        List list;
        // limit only presizes and pads the list; every row the cursor holds is still mapped.
        if (limit > 0) {
            list = new ArrayList(limit);
        } else {
            list = new ArrayList();
        }
        if (c != null) {
            int count = c.getCount();
            c.moveToFirst();
            for (int i=0; i<count; i++) {
                Object result = mapper.map(c);
                list.add(result);
                c.moveToNext();
            }
        }
        // Example: limit 1 with no rows returns a list holding one null, which queryFirst turns
        // into a null result.
        if (limit > 0 && list.size() < limit) {
            final int remains = limit - list.size();
            for (int i=0; i<remains; i++) {
                list.add(null);
            }
        }
        return list;
    }
}
