package unnamed;

/**
 * Keeps the id of the last push notification shown.
 */
public class NotificationIdStore {
    static int lastId;

    public static void store(int id) {
        lastId = id;
    }
}
