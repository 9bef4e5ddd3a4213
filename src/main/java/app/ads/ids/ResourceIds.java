/*
 * Exposes three view ids from the generated app.R.id class as int constants.
 */
package app.ads.ids;

public final class ResourceIds {
	public static final int resIdFirst = app.R.id.view_test_video;
	public static final int resIdSecond = app.R.id.view_test_banner_ad_my;
	public static final int resIdThird = app.R.id.ll_test_my;
}
