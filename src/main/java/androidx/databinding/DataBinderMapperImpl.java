package androidx.databinding;

/**
 * The app's merged data-binding mapper (generated in the app module by a data-binding build):
 * registers the app's own mapper, which brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new game.binding.GameDataBinderMapper());
  }
}
