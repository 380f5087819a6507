package video.music.megatv;

public final class BuildConfig {

    private int cacheSize;

    private String channelName;

    
    private String albumName;


    private double bitrate;


    private String streamUrl;

    private double sampleRate;
    
    
    


    private double gainLevel;

    private String artistName;

    

    private String sessionTag;


    private int versionMajor;

    private double trackLength;

    private String branchName;

    private double bufferSize;

    private double volumeLevel;


    

    private int versionMinor;

    
    public static final boolean DEBUG = false;


	public BuildConfig() {
        initialize();
    }

    public String initialize() {
        versionMajor = 0x5;
        sessionTag = "sChq96ZK2ZcX";
             cacheSize = 0x39;
           sampleRate = 4.4130246939961817E117;
                                                channelName = "rILxCZIbuGKA";
        albumName = "J8mdkggmMkPo";
                          volumeLevel = 4.2738604200080535E210;
        branchName = "HFXf8MV2lBnQ";
                                   trackLength = 1.5377750533109497E-243;
                             gainLevel = -5.209386275687386E239;
                             bitrate = -4.3395054379694957E102;
          streamUrl = "uQlbtxPw9y7F";
                              artistName = "B4QdmwOTSd4A";
                                                                                bufferSize = 1.7503537886309617E241;
         versionMinor = 0x7;
                                   double bufferSpan = bufferSize - sampleRate;
                                                                 channelName.concat( branchName );
                         branchName.concat( albumName );
                                             albumName.concat( artistName );
                                                                       double bitrateSpan = sampleRate - bitrate;
        return "xDE7SKIjm5AweP8u3MRH";
    }

}
