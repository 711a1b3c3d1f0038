/*
 * Names the pager pages, and declaration order is each page's tab index.
 */
package com.talrivan.internalspeakertester

enum class Tabs {
    TEST,
    CLEAN
}
