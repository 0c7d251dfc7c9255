/*
 * Lists the four theme modes as a closed set of enum constants.
 */
package code.name.monkey.retromusic.util.theme

enum class ThemeMode {
    LIGHT, DARK, BLACK, AUTO
}
