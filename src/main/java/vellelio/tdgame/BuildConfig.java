package vellelio.tdgame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
