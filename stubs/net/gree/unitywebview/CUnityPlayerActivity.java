package net.gree.unitywebview;

import android.app.Activity;

/**
 * Stand-in for the Unity player activity (the Unity engine with its web-view plug-in), which is
 * not rebuilt here: a plain Activity, so that MainActivity starts under Robolectric.
 */
public class CUnityPlayerActivity extends Activity {

}
