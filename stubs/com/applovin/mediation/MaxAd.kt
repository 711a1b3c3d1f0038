// Stand-in for AppLovin MAX's MaxAd: a loaded ad. The stand-in loads none, so none exists.
package com.applovin.mediation

interface MaxAd
