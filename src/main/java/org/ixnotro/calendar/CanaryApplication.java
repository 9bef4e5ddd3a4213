/*
 * Builds one component object when the application starts and hands it to any Context through the
 * application object.
 */
package org.ixnotro.calendar;

import android.app.Application;
import android.content.Context;

import com.c.a.a;
import com.c.a.b;

public class CanaryApplication extends Application {
  private b appComponent;

  /**
   * Returns null if called before onCreate has assigned the field.
   */
  public static b getAppComponent(Context context) {
    return ((CanaryApplication) context.getApplicationContext()).appComponent;
  }

  @Override public void onCreate() {
    super.onCreate();
    appComponent = a.a(this);
  }
}
