package app.lobby.model;

/**
 * The lobby's pages, in pager order: the two games' tile lists, then the tournaments. The ordinal
 * is the page index.
 */
public enum LobbyTab {
    ZALNOVIO,
    NARDE,
    TOURNAMENTS;
}
