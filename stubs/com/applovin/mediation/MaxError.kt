// Stand-in for AppLovin MAX's MaxError: why an ad did not load. The stand-in's loaders always
// report NoFillError.
package com.applovin.mediation

interface MaxError

internal object NoFillError : MaxError {
    override fun toString(): String = "MaxError(no fill: ads are not served here)"
}
