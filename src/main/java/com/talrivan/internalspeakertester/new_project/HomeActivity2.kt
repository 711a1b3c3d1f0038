package com.talrivan.internalspeakertester.new_project

/**
 * File-private tag, so other files may declare their own TAG.
 */
private const val TAG = "HomeActivity2dsfdasf"
