package app.model;

public class QuadTextInfo {
  public String title = "";
  public String subtitle = "";
  public String code = "";
  public String remark = "";
}
