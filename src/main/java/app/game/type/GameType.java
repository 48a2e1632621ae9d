package app.game.type;

/**
 * The kind of game behind a tile of the level screen.
 */
public enum GameType {
    /**
     * Reordering the constants changes their ordinal() and compareTo results.
     */
    NotePad, Alphabet, Mario, Puzzle
}
