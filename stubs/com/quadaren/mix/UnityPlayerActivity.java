package com.quadaren.mix;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity, which is not rebuilt here: a plain Activity
 * that MainActivity extends. Nothing of the engine runs.
 */
public class UnityPlayerActivity extends Activity {
}
