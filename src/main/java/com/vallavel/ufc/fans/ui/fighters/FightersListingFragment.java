package com.vallavel.ufc.fans.ui.fighters;

/**
 * The fighter search results: the same ranked and unranked sections as a weight class's roster,
 * over the query URI that FightersSearchActivity hands to reloadFromArguments.
 */
public class FightersListingFragment extends FightersRankedListingFragment {
}
