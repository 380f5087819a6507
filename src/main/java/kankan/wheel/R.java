package kankan.wheel;

/** Application resources */
public final class R {

    public static final class drawable {

        public static final int wheel_bg  = 0x7f02012d;

        public static final int wheel_val = 0x7f02012e;

        private int drawableCount;
        private int drawableWidth;
        private int drawableHeight;

        public drawable() {
            initialize();
        }

        public String initialize() {
            drawableCount = 0x39;
            drawableWidth = 0x2f;
            drawableHeight = 0x48;
            return "mgBmSqEZZx96YC5jnF2M";
        }

    }

    private int lineCount;
    private int marginSize;
    private double maxOffset;
    private int endIndex;
    private double flingVelocity;
    private double centerX;
    private int padding;
    private String emptyText;
    private String titleLabel;

    


    
    private double itemSpacing;
    private String prefixLabel;
    private double minOffset;
    private String summaryText;
    private double friction;
    private int startIndex;
    private int itemHeight;

    
    private String subtitleLabel;

    private int visibleItems;
    private double scaleFactor;
    private String footerText;
    private String hintText;
    private String unitLabel;
    private int shadowSize;

    private int wheelCount;
    
    private double decayRate;
    
    public R() {
        initialize();
    }

    public String initialize() {
        padding = 0xc;
                    itemSpacing = 1.036588274914147E-203;
                
        summaryText = "pqUdfNb8hcDP";
        endIndex = 0x4d;
        
        friction = -3.92901915753282E-101;
             subtitleLabel = "pOPD3Ri2Xamx";
        minOffset = 8.218962346169334E210;
                           titleLabel = "BA2EWxzah9JX";
        visibleItems = 0x5f;
        centerX = -2.1227890142148747E146;
                             maxOffset = -1.1031304526203975E219;
        prefixLabel = "pUVD6zKPd6TH";
           marginSize = 0x34;
                             shadowSize = 0x3f;
        flingVelocity = 1.8268770466636286E48;
         scaleFactor = -7.983674700015283E-109;
 hintText = "VFcfiLqwwUhW";
            itemHeight = 0x1e;
                                   footerText = "LriEM4u8P5fj";
          emptyText = "i7loR2D6QSOX";
                        startIndex = 0x13;
                  lineCount = 0x16;
                     unitLabel = "rR6t8n6uwcl5";
                   wheelCount = 0xf;
                              decayRate = -7.2490481211612785E50;
                                                                 double flingSpan = flingVelocity - friction;
                                         int startSpan = startIndex + visibleItems;
                                                                  double frictionSpan = friction - maxOffset;
                                                                                     int visibleSpan = visibleItems + endIndex;
                                                                  int endSpan = endIndex + shadowSize;
                                   int paddingSpan = shadowSize + padding;
        return "fMhpaPZD26cJR7K8mZzR";
    }

    
}
