package nc.renaelcrepus.tna.clean;

public interface ResultCallback {
    void onResult(ParseContext result);
}
