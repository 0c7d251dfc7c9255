package dispatch

/** A named marker value. */
typealias Marker = zf.Symbol
