package pl.solletia;

public final class BuildConfig {
    public static final String APPLICATION_ID = "pl.solletia";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 398;
    public static final String VERSION_NAME = "3.11.5";
}
