package com.renrinia.maybegv.resources;

public final class R {
  private R() {}

  public static final class xml {
    private xml() {}
    public static final int network_security_config = 0x7f130001;
  }

  public static final class string {
    private string() {}
    public static final int app_id = 0x7f10001b;
    public static final int package_name = 0x7f100128;
  }

  public static final class color {
    private color() {}
    public static final int colorAdisonOnPrimary = 0x7f05003f;
    public static final int colorAdisonPrimary = 0x7f050040;
    public static final int colorAdisonPrimaryVariant = 0x7f050041;
  }
}
