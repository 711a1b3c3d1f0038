package com.talrivan.internalspeakertester.util

/**
 * Stand-in for the Unity Ads manager that BaseActivity keeps a slot for: the Unity Ads SDK is not
 * here, and nothing in the app calls the manager, so it holds nothing.
 */
class UnityAdsManager
