// Stand-in for Google Play games: the leaderboards are kept in memory, on no server.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scores go only into a static in-memory map and are never sent, unlike Play games, which submits
 * them to its servers.
 */
public final class Games {
    private Games() {
    }

    public static final class Leaderboards {
        private static final Map<String, List<Long>> scores = new HashMap<>();

        private Leaderboards() {
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            scores.computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(score);
        }

        public static List<Long> getScores(String leaderboardId) {
            return scores.getOrDefault(leaderboardId, new ArrayList<>());
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                    .putExtra("leaderboardId", leaderboardId);
        }
    }
}
