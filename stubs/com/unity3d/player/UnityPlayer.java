// A plain stand-in for Unity's player class: Unity is not rebuilt, the game sets the current activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
