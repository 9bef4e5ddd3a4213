/*
 * Int-keyed SparseArray store; get returns null on a miss, which subclasses fill.
 */
package app.calendar3;

import android.app.Activity;
import android.util.SparseArray;

public class SparseCache<T> {

  protected Activity activity;

  SparseArray<T> items = new SparseArray<T>();

  public SparseCache(Activity context) {
    this.activity = context;
  }

  public T get(int index) {
    return items.get(index);
  }
}
