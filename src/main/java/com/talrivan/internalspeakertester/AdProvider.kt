package com.talrivan.internalspeakertester

/**
 * Enum class to represent different advertisement providers used in the application.
 *
 * @property GOOGLE_ADS Represents Google advertisements.
 * @property APPLOVIN Represents AppLovin advertisements.
 */
enum class AdProvider {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal-based comparisons.
     */
    GOOGLE_ADS,
    APPLOVIN
}
