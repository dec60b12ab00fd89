package server;

/**
 * The endpoints of homepages, follows, album, feeds, companions, chat, map, invitations.
 */
final class SocialApi {
    private SocialApi() {
    }

    static void register(ReplacementServer server) {
    }
}
