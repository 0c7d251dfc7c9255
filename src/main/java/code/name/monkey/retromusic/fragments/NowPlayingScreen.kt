/*
 * Names the layouts a now-playing screen can take, as a closed set of enum constants.
 */
package code.name.monkey.retromusic.fragments

/**
 * The layouts of the now-playing screen; all but Normal are for the pro version.
 */
enum class NowPlayingScreen {
    Normal, Full, Card, Plain, Blur, Color, Simple, BlurCard, Circle, Adaptive
}
