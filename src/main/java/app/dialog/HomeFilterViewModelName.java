package app.dialog;

public abstract class HomeFilterViewModelName {
  public static String getClassName() {
          // The literal must be updated if the view model class is renamed or moved.
          return "com.zaldebex.global.ui.main.home.dialog.HomeFilterViewModel";
    }
}
