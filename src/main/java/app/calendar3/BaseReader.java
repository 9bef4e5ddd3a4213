/*
 * Base for the provider readers: keeps the app's ContentResolver and the cursor of the query in
 * progress, and reads named columns from that cursor's current row.
 */
package app.calendar3;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import util.CursorUtils;

public abstract class BaseReader {

  protected Cursor cursor;

  protected ContentResolver resolver;

  /**
   * Any nonzero integer counts as true.
   */
  protected boolean getBoolean(String name) {
    return CursorUtils.getInt(cursor, name) != 0;
  }

  protected int getInt(String name) {
    return CursorUtils.getInt(cursor, name);
  }

  protected long getLong(String name) {
    return CursorUtils.getLong(cursor, name);
  }

  protected String getString(String name) {
    return CursorUtils.getString(cursor, name);
  }

  public BaseReader(Context context) {
    this.resolver = context.getContentResolver();
  }

}
