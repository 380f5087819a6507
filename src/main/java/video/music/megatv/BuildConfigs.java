/*
 * Public static constants describe the build: debug flag, application id, build type, version code
 * and name, and flavor; each new instance also runs initialize to set three private counters.
 */
package video.music.megatv;

public final class BuildConfigs {
  /**
   * Parsed when the class loads, so not a compile-time constant.
   */
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "video.music.megatv";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "vanillaARMv6fpu";
  public static final int VERSION_CODE = 1000000;
  public static final String VERSION_NAME = "1.0.0";
  public static final String FLAVOR_target = "vanilla";
  public static final String FLAVOR_abi = "ARMv6fpu";

	private int retryLimit;

	private int timeoutMs;

	private int bufferCount;
    	
	public BuildConfigs() {
	    initialize();
    }

    public String initialize() {
        bufferCount = 0x2c;
        timeoutMs = 0x55;
                retryLimit = 0x55;
                		return "e2UxN4MKxNgh2FQtjAjG";
	}
}
