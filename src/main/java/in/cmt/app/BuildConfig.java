package in.cmt.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sampleshop.user";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.3";
  public static final boolean CHUNK = false;
  public static final boolean HTTP_LOG = false;
  public static final String API_MAIN = "https://www.sampleshop.example/";
}
