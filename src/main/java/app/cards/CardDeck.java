/*
 * Holds the card rank characters and the four suit strings as shared static constants, which
 * static getters return.
 */
package app.cards;

public abstract class CardDeck {

    private static final String RANKS = "23456789TJQKA";
    private static final String[] SUITS = {"♠sS", "♣cC", "♦dD", "♥hH"};

    public static final String getRanks() {return RANKS;}
    public static final String[] getSuits() {return SUITS;}
}
