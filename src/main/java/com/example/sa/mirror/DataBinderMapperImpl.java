/*
 * Picks the data-binding class for each of this app's data-bound layouts, using a layout resource
 * id and the tag on the inflated root view. A static table turns each resource id into a small
 * local code, and getDataBinder switches on that code. It then checks the view's tag string to
 * choose the binding class, which for activity_image_open can be a landscape or a default variant.
 * getLayoutId goes the other way, from a tag string to a resource id, and convertBrIdToString
 * turns a binding variable id into its name. collectDependencies returns the base adapters mapper
 * as this mapper's one dependency.
 */
package com.example.sa.mirror;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.sa.mirror.databinding.ActivityCastBindingImpl;
import com.example.sa.mirror.databinding.ActivityFilesAudioBindingImpl;
import com.example.sa.mirror.databinding.ActivityFilesImageBindingImpl;
import com.example.sa.mirror.databinding.ActivityFilesVideoBindingImpl;
import com.example.sa.mirror.databinding.ActivityFoldersBindingImpl;
import com.example.sa.mirror.databinding.ActivityImageOpenBindingLandImpl;
import com.example.sa.mirror.databinding.ActivityImageOpenBindingImpl;
import com.example.sa.mirror.databinding.ActivityMainBindingImpl;
import com.example.sa.mirror.databinding.ItemFileAudioBindingImpl;
import com.example.sa.mirror.databinding.ItemFileImageBindingImpl;
import com.example.sa.mirror.databinding.ItemFileVideoBindingImpl;
import com.example.sa.mirror.databinding.ItemFolderBindingImpl;
import com.example.sa.mirror.databinding.ItemImageBottomListBindingImpl;
import com.example.sa.mirror.databinding.ItemImageViewPagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must mean
   * "not one of these layouts"; each code must stay distinct and positive for the switch below to
   * work.
   */
  private static final int LAYOUT_ACTIVITYCAST = 1;

  private static final int LAYOUT_ACTIVITYFILESAUDIO = 2;

  private static final int LAYOUT_ACTIVITYFILESIMAGE = 3;

  private static final int LAYOUT_ACTIVITYFILESVIDEO = 4;

  private static final int LAYOUT_ACTIVITYFOLDERS = 5;

  private static final int LAYOUT_ACTIVITYIMAGEOPEN = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ITEMFILEAUDIO = 8;

  private static final int LAYOUT_ITEMFILEIMAGE = 9;

  private static final int LAYOUT_ITEMFILEVIDEO = 10;

  private static final int LAYOUT_ITEMFOLDER = 11;

  private static final int LAYOUT_ITEMIMAGEBOTTOMLIST = 12;

  private static final int LAYOUT_ITEMIMAGEVIEWPAGER = 13;

  /**
   * Keyed by R.layout id and valued by the local codes above; the initial capacity of 13 is one
   * slot per layout listed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Filled once when the class loads; for example, R.layout.activity_main maps to 7, which the
    // switch sends to ActivityMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.activity_cast, LAYOUT_ACTIVITYCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.activity_files_audio, LAYOUT_ACTIVITYFILESAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.activity_files_image, LAYOUT_ACTIVITYFILESIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.activity_files_video, LAYOUT_ACTIVITYFILESVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.activity_folders, LAYOUT_ACTIVITYFOLDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.activity_image_open, LAYOUT_ACTIVITYIMAGEOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.item_file_audio, LAYOUT_ITEMFILEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.item_file_image, LAYOUT_ITEMFILEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.item_file_video, LAYOUT_ITEMFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.item_folder, LAYOUT_ITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.item_image_bottom_list, LAYOUT_ITEMIMAGEBOTTOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.sa.mirror.R.layout.item_image_view_pager, LAYOUT_ITEMIMAGEVIEWPAGER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId missing from the table gives 0, so the switch is skipped and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout file and variant the view came from, so a missing tag throws
      // here instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAST: {
          // equals is called on the literal, so a tag that is not a String, or has a different
          // text, does not match and falls to the exception below.
          if ("layout/activity_cast_0".equals(tag)) {
            return new ActivityCastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESAUDIO: {
          if ("layout/activity_files_audio_0".equals(tag)) {
            return new ActivityFilesAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_files_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESIMAGE: {
          if ("layout/activity_files_image_0".equals(tag)) {
            return new ActivityFilesImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_files_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESVIDEO: {
          if ("layout/activity_files_video_0".equals(tag)) {
            return new ActivityFilesVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_files_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLDERS: {
          if ("layout/activity_folders_0".equals(tag)) {
            return new ActivityFoldersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_folders is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEOPEN: {
          // activity_image_open has two variants under one resource id: the tag
          // "layout-land/activity_image_open_0" builds the landscape binding and
          // "layout/activity_image_open_0" builds the default one; any other tag throws.
          if ("layout-land/activity_image_open_0".equals(tag)) {
            return new ActivityImageOpenBindingLandImpl(component, view);
          }
          if ("layout/activity_image_open_0".equals(tag)) {
            return new ActivityImageOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_open is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEAUDIO: {
          if ("layout/item_file_audio_0".equals(tag)) {
            return new ItemFileAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEIMAGE: {
          if ("layout/item_file_image_0".equals(tag)) {
            return new ItemFileImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEVIDEO: {
          if ("layout/item_file_video_0".equals(tag)) {
            return new ItemFileVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDER: {
          if ("layout/item_folder_0".equals(tag)) {
            return new ItemFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEBOTTOMLIST: {
          if ("layout/item_image_bottom_list_0".equals(tag)) {
            return new ItemImageBottomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_bottom_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEVIEWPAGER: {
          if ("layout/item_image_view_pager_0".equals(tag)) {
            return new ItemImageViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_view_pager is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the lookup table, because every case above either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a missing tag throws, but a known layout with a tag
      // still falls through and returns null, since no case here builds a binding from a view
      // array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; for example, "layout/unknown_0" finds no entry, so tmpVal
    // is null and 0 is returned.
    if (tag == null) {
      return 0;
    }
    // Both the landscape and default tags of activity_image_open give the same
    // R.layout.activity_image_open id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 8, so unknown ids give null rather than
    // throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder classes keep each table in its own class, so Java builds it on first access to sKeys
   * rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Index 0 is "_all"; 1 to 8 are the binding variable names in alphabetical order, and
     * convertBrIdToString reads from here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomVisibility");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "currentItem");
      sKeys.put(4, "filePojo");
      sKeys.put(5, "folderPojo");
      sKeys.put(6, "removeAdsVisibility");
      sKeys.put(7, "toolbarTitle");
      sKeys.put(8, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Fourteen tags against thirteen layouts, because activity_image_open has both a landscape and
     * a default tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_cast_0", com.example.sa.mirror.R.layout.activity_cast);
      sKeys.put("layout/activity_files_audio_0", com.example.sa.mirror.R.layout.activity_files_audio);
      sKeys.put("layout/activity_files_image_0", com.example.sa.mirror.R.layout.activity_files_image);
      sKeys.put("layout/activity_files_video_0", com.example.sa.mirror.R.layout.activity_files_video);
      sKeys.put("layout/activity_folders_0", com.example.sa.mirror.R.layout.activity_folders);
      sKeys.put("layout-land/activity_image_open_0", com.example.sa.mirror.R.layout.activity_image_open);
      sKeys.put("layout/activity_image_open_0", com.example.sa.mirror.R.layout.activity_image_open);
      sKeys.put("layout/activity_main_0", com.example.sa.mirror.R.layout.activity_main);
      sKeys.put("layout/item_file_audio_0", com.example.sa.mirror.R.layout.item_file_audio);
      sKeys.put("layout/item_file_image_0", com.example.sa.mirror.R.layout.item_file_image);
      sKeys.put("layout/item_file_video_0", com.example.sa.mirror.R.layout.item_file_video);
      sKeys.put("layout/item_folder_0", com.example.sa.mirror.R.layout.item_folder);
      sKeys.put("layout/item_image_bottom_list_0", com.example.sa.mirror.R.layout.item_image_bottom_list);
      sKeys.put("layout/item_image_view_pager_0", com.example.sa.mirror.R.layout.item_image_view_pager);
    }
  }
}
