package expo.modules.neshanmap;

public final class R {
  private R() {}

  public static final class drawable {
    public static int marker_busy = 0x7f08013f;
    public static int marker_cluster = 0x7f080140;
    public static int marker_faulted = 0x7f080141;
    public static int marker_offline = 0x7f080142;
    public static int marker_online = 0x7f080143;

    private drawable() {}
  }
}
