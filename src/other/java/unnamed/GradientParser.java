/*
 * Inflates complex color resources into a gradient Shader or a ColorStateList, parses and prints
 * status lines, and records undo snapshots for the audio editor, all on one holder type whose
 * fields are reinterpreted by kind. inflate walks the XML pull parser to its root tag, reads
 * gradient attributes and item stops, and builds a linear, radial or sweep shader. parseStatusLine
 * checks a fixed layout and stores protocol, code and message, which toString prints back.
 * applyEdit clones the editor settings, marks one changed entry with an add, update or remove
 * status, pushes the clone onto the undo list and schedules a UI refresh.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One holder type serves several roles chosen by kind, and the meaning of first, second and status
 * changes with it. Kind 1 holds a gradient Shader or a ColorStateList with its default color. Kind
 * 7 holds a parsed status line. Kinds 4, 5 and the rest hold a pending delete confirmation, and
 * applyEdit reads status as an edit action code.
 */
public final class GradientParser implements DialogInterface.OnClickListener, BitmapEncoder {

  /**
   * Holds the shader for kind 1, the message for kind 7 and the edited item for applyEdit.
   */
  public Object first;

  public final int kind;

  /**
   * Holds the ColorStateList for kind 1, the protocol for kind 7, the editor host for applyEdit
   * and the delayed holder for kind 2.
   */
  public Object second;

  /**
   * Holds the default color for kind 1, the status code for kind 7 and the edit action code for
   * applyEdit.
   */
  public int status;

  public GradientParser() {
    // Leaves all three fields empty, so toString falls back to the Object form.
    this.kind = 0;
  }

  /**
   * Inflates a complex color resource. A <gradient> becomes a Shader, and a <selector> becomes a
   * ColorStateList whose default color goes into status. Any other root tag throws.
   */
  public static GradientParser inflate(
          Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
    XmlResourceParser xml = resources.getXml(resId);
    // The attribute set reads from the same parser, so it always reflects whatever tag the parser
    // is currently on.
    AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
    int next;
    // 2 is START_TAG and 1 is END_DOCUMENT. The loop skips prolog events and stops at the root
    // element or at the end of an empty document.
    do {
      next = xml.next();
    } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT);
    if (next != XmlPullParser.START_TAG) {
      throw new XmlPullParserException("No start tag found");
    }
    String name = xml.getName();
    // Throws NullPointerException if the root tag has no name.
    name.getClass();
    if (!name.equals("gradient")) {
      if (!name.equals("selector")) {
        throw new XmlPullParserException(
                xml.getPositionDescription() + ": unsupported complex color tag " + name);
      }
      // A selector result has a null shader, which hasStatefulColor relies on.
      ColorStateList colorStateList = ColorStateListInflater.inflate(resources, xml, asAttributeSet, theme);
      // Selector inflation continues reading from the same parser, so the gradient code below
      // never runs for a selector.
      return new GradientParser(null, colorStateList, colorStateList.getDefaultColor());
    }
    String name2 = xml.getName();
    if (!name2.equals("gradient")) {
      throw new XmlPullParserException(
              xml.getPositionDescription() + ": invalid gradient color tag " + name2);
    }
    // Read with the root tag's attribute set and the given theme, so the root attributes come back
    // in this TypedArray.
    TypedArray attributes = Logger2.obtainAttributes(resources, theme, asAttributeSet, StyleableIds.GradientColor);
    // Each attribute is read only when it is present on the tag itself and is 0 otherwise. So an
    // absent type means linear, an absent color is transparent and an absent radius is 0.
    float startX = !Logger2.hasAttribute(xml, "startX")
            ? 0.0f : attributes.getFloat(StyleableIds.GradientColor_android_startX, 0.0f);
    float startY = !Logger2.hasAttribute(xml, "startY")
            ? 0.0f : attributes.getFloat(StyleableIds.GradientColor_android_startY, 0.0f);
    float endX = !Logger2.hasAttribute(xml, "endX")
            ? 0.0f : attributes.getFloat(StyleableIds.GradientColor_android_endX, 0.0f);
    float endY = !Logger2.hasAttribute(xml, "endY")
            ? 0.0f : attributes.getFloat(StyleableIds.GradientColor_android_endY, 0.0f);
    float centerX = !Logger2.hasAttribute(xml, "centerX")
            ? 0.0f : attributes.getFloat(StyleableIds.GradientColor_android_centerX, 0.0f);
    float centerY = !Logger2.hasAttribute(xml, "centerY")
            ? 0.0f : attributes.getFloat(StyleableIds.GradientColor_android_centerY, 0.0f);
    int type = !Logger2.hasAttribute(xml, "type")
            ? 0 : attributes.getInt(StyleableIds.GradientColor_android_type, 0);
    int startColor = !Logger2.hasAttribute(xml, "startColor")
            ? 0 : attributes.getColor(StyleableIds.GradientColor_android_startColor, 0);
    // Presence is tracked separately because a center color given as 0 must still produce a
    // three-color gradient.
    boolean hasCenterColor = Logger2.hasAttribute(xml, "centerColor");
    int centerColor = !Logger2.hasAttribute(xml, "centerColor")
            ? 0 : attributes.getColor(StyleableIds.GradientColor_android_centerColor, 0);
    int endColor = !Logger2.hasAttribute(xml, "endColor")
            ? 0 : attributes.getColor(StyleableIds.GradientColor_android_endColor, 0);
    int tileModeValue = !Logger2.hasAttribute(xml, "tileMode")
            ? 0 : attributes.getInt(StyleableIds.GradientColor_android_tileMode, 0);
    float gradientRadius = !Logger2.hasAttribute(xml, "gradientRadius")
            ? 0.0f : attributes.getFloat(StyleableIds.GradientColor_android_gradientRadius, 0.0f);
    // Recycled before the item loop, which obtains and recycles its own array for each item.
    attributes.recycle();

    // Items are expected one level below <gradient>. The loop stops at end of document or at the
    // end tag closing <gradient>, whose depth is below that level.
    int depth = xml.getDepth() + 1;
    // Offsets go into arrayList and colors into arrayList2; 20 is only the initial capacity, so
    // more stops still fit.
    ArrayList arrayList = new ArrayList(20);
    ArrayList arrayList2 = new ArrayList(20);
    while (true) {
      int next2 = xml.next();
      if (next2 == XmlPullParser.END_DOCUMENT) {
        break;
      }
      int depth2 = xml.getDepth();
      // For example, with <gradient> at depth 1, items sit at depth 2 and </gradient> comes back
      // at depth 1, which ends the loop.
      if (depth2 < depth && next2 == XmlPullParser.END_TAG) {
        break;
      }
      // Tags nested deeper than item level are skipped, as are tags not named item.
      if (next2 == XmlPullParser.START_TAG && depth2 <= depth && xml.getName().equals("item")) {
        TypedArray itemAttributes =
                Logger2.obtainAttributes(resources, theme, asAttributeSet, StyleableIds.GradientColorItem);
        boolean hasValue = itemAttributes.hasValue(StyleableIds.GradientColorItem_android_color);
        boolean hasValue2 = itemAttributes.hasValue(StyleableIds.GradientColorItem_android_offset);
        // Both attributes are mandatory on every item; a missing one aborts the whole inflation.
        if (!hasValue || !hasValue2) {
          throw new XmlPullParserException(xml.getPositionDescription()
                  + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
        }
        int color = itemAttributes.getColor(StyleableIds.GradientColorItem_android_color, 0);
        float offset = itemAttributes.getFloat(StyleableIds.GradientColorItem_android_offset, 0.0f);
        itemAttributes.recycle();
        // Colors and offsets are kept in parallel lists, so index n of each describes the same
        // stop.
        arrayList2.add(color);
        arrayList.add(offset);
      }
    }
    NetworkMonitor networkMonitor;
    // Any <item> stop replaces the startColor, centerColor and endColor attributes entirely.
    if (arrayList2.size() > 0) {
      // Built only from item stops, in document order.
      networkMonitor = new NetworkMonitor(arrayList2, arrayList);
    } else {
      networkMonitor = null;
    }
    if (networkMonitor == null) {
      if (hasCenterColor) {
        // Without items, a present centerColor gives a three-stop gradient such as start, center,
        // end; otherwise only start and end are used.
        networkMonitor = new NetworkMonitor(startColor, centerColor, endColor);
      } else {
        networkMonitor = new NetworkMonitor(startColor, endColor);
      }
    }
    Shader shader;
    // type 1 is radial, 2 is sweep and any other value is linear. tileMode 1 is REPEAT, 2 is
    // MIRROR and any other value is CLAMP. Sweep gradients take no tile mode.
    if (type != 1) {
      if (type != 2) {
        Shader.TileMode tileMode = tileModeValue != 1
                ? tileModeValue != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                : Shader.TileMode.REPEAT;
        int[] iArr = (int[]) networkMonitor.colors;
        float[] fArr = (float[]) networkMonitor.offsets;
        // A linear shader uses only the start and end points; centerX, centerY and gradientRadius
        // are ignored.
        shader = new LinearGradient(startX, startY, endX, endY, iArr, fArr, tileMode);
      } else {
        int[] iArr = (int[]) networkMonitor.colors;
        float[] fArr = (float[]) networkMonitor.offsets;
        // A sweep shader uses only the center; start and end points, gradientRadius and tileMode
        // are ignored.
        shader = new SweepGradient(centerX, centerY, iArr, fArr);
      }
    } else {
      // A missing gradientRadius reads as 0 and is rejected here, as is a negative one.
      if (gradientRadius <= 0.0f) {
        throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
      }
      Shader.TileMode tileMode = tileModeValue != 1
              ? tileModeValue != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
              : Shader.TileMode.REPEAT;
      int[] iArr = (int[]) networkMonitor.colors;
      float[] fArr = (float[]) networkMonitor.offsets;
      // A radial shader uses the center and radius; start and end points are ignored.
      shader = new RadialGradient(centerX, centerY, gradientRadius, iArr, fArr, tileMode);
    }
    // The result has no ColorStateList and a default color of 0, so hasStatefulColor is always
    // false for it.
    return new GradientParser(shader, null, 0);
  }

  /**
   * Accepts "HTTP/1.0 ", "HTTP/1.1 " or "ICY ", then exactly three code characters and an optional
   * space-separated message. "HTTP/1.1 404 Not Found" gives code 404 and message "Not Found". "ICY
   * 200" gives code 200, protocol HTTP/1.0 and an empty message. Anything else throws
   * ProtocolException.
   */
  public static GradientParser parseStatusLine(String str) {
    try {
      int codeStart;
      HttpProtocol protocol;
      if (str.startsWith("HTTP/1.")) {
        // Index 8 must be the space after "HTTP/1.x", so the shortest accepted prefix is nine
        // characters and the code always starts at index 9.
        if (str.length() < 9 || str.charAt(8) != ' ') {
          throw new ProtocolException("Unexpected status line: ".concat(str));
        }
        // For example, "HTTP/1.1 " has '1' at index 7, giving minor version 1. Any character other
        // than '0' or '1' is rejected.
        int minorVersion = str.charAt(7) - '0';
        if (minorVersion == 0) {
          protocol = HttpProtocol.HTTP_1_0;
        } else if (minorVersion == 1) {
          protocol = HttpProtocol.HTTP_1_1;
        } else {
          throw new ProtocolException("Unexpected status line: ".concat(str));
        }
        codeStart = 9;
      } else if (str.startsWith("ICY ")) {
        protocol = HttpProtocol.HTTP_1_0;
        // "ICY " is four characters long, so the code starts at index 4.
        codeStart = 4;
      } else {
        throw new ProtocolException("Unexpected status line: ".concat(str));
      }
      // The code is fixed at three characters. "HTTP/1.1 20" is shorter than codeEnd and is
      // rejected, while "HTTP/1.1 2000" fails the space check after the code.
      int codeEnd = codeStart + 3;
      String message;
      if (str.length() >= codeEnd) {

        try {
          // The three characters go through Integer.parseInt, so non-numeric ones land in the
          // NumberFormatException branch.
          int parseInt = Integer.parseInt(str.substring(codeStart, codeEnd));
          if (str.length() <= codeEnd) {
            message = "";
          } else if (str.charAt(codeEnd) == ' ') {
            // Skips only the single space after the code; any further spaces stay part of the
            // message.
            message = str.substring(codeStart + 4);
          } else {
            throw new ProtocolException("Unexpected status line: ".concat(str));
          }
          // Kind 7 marks a status line for toString.
          return new GradientParser(protocol, parseInt, message, 7);
        } catch (NumberFormatException unused) {
          throw new ProtocolException("Unexpected status line: ".concat(str));
        }
      } else {
        throw new ProtocolException("Unexpected status line: ".concat(str));
      }
    } catch (Throwable throwable) {
      // Every failure, including the ProtocolException thrown above, leaves unchanged, so callers
      // get a checked exception this method does not declare.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * True only for a selector result, meaning no shader and a ColorStateList that is stateful.
   * Gradient results never count as stateful.
   */
  public final boolean hasStatefulColor() {
    // For example, a selector with a pressed state gives true, while a selector whose items carry
    // no states gives false.
    if (this.first != null || (this.second == null || !((ColorStateList) this.second).isStateful())) {
      return false;
    }
    return true;
  }

  @Override
  public final void applyEdit() {
    // Expects the four-argument constructor's layout: the host in second, the edited item in first
    // and the action code in status.
    AudioPlayerHost modifyAudioActivity = (AudioPlayerHost) this.second;
    // The editor state is synced before any check, so this runs even when the call returns early
    // below.
    AudioPlayerHost.syncEditorState(modifyAudioActivity);
    EditorSettings editorSettings;
    int action;
    try {
      // With no current settings or a dead activity, nothing is cleared or recorded.
      if (modifyAudioActivity.currentSettings == null || !ActivityChecker.isAlive(modifyAudioActivity.activity)) {
        return;
      }
      // Redo history is dropped before the snapshot is taken, so it is lost even when cloning
      // fails and nothing is pushed.
      modifyAudioActivity.redoList.clear();
      EditorSettings editorSettings2 = modifyAudioActivity.currentSettings;
      try {
        // The undo entry is the object clone() returns, and any Throwable from it counts as no
        // snapshot.
        editorSettings = editorSettings2.clone();
      } catch (Throwable th) {
        th.toString();
        editorSettings = null;
      }
      // A failed or null clone ends the call without recording anything.
      if (editorSettings == null) {
        return;
      }
      action = this.status;
    } catch (Throwable th2) {
      th2.printStackTrace();
      return;
    }
    // A null first only fails in branches that dereference it. Text actions also need a
    // TextSticker here.
    SelectableItem selectableItem = (SelectableItem) this.first;
    try {
      // Codes with no case, such as 13, still push the clone onto the undo list without setting
      // any changed field here.
      switch (action) {
        case 0:
          // Adds are recorded without looking for an existing entry. Updates, removes and edits
          // below record only when an entry with a matching itemId is found, and they use the
          // first match.
          if (editorSettings.getImageStickerJson() != null) {
            ImageStickerJson addedImageSticker = modifyAudioActivity.imageStickerHelper.toImageStickerJson(selectableItem);
            // Status 1 marks an added entry, 2 an updated or edited one and 3 a removed one.
            addedImageSticker.setStatus(1);
            addedImageSticker.toString();
            editorSettings.setChangedImageStickerJson(addedImageSticker);
            modifyAudioActivity.onHistoryChanged(0, editorSettings);
          }
          // Each branch nulls every changed field except its own, so a snapshot carries only the
          // change made by this action.
          editorSettings.setChangedStickerJson(null);
          editorSettings.setChangedTextJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 1:
          if (editorSettings.getImageStickerJson() != null) {
            Iterator<ImageStickerJson> it = editorSettings.getImageStickerJson().iterator();
            while (true) {
              if (!it.hasNext()) {
                break;
              }
              ImageStickerJson next = it.next();
              // Entries with a null id are skipped, and the loop stops at the first match.
              if (next != null && next.getId() != null && next.getId().intValue() == selectableItem.itemId) {
                ImageStickerJson updatedImageSticker = modifyAudioActivity.imageStickerHelper.toUpdatedImageStickerJson(selectableItem);
                updatedImageSticker.setStatus(2);
                updatedImageSticker.toString();
                editorSettings.setChangedImageStickerJson(updatedImageSticker);
                modifyAudioActivity.onHistoryChanged(1, editorSettings);
                break;
              }
            }
          }
          // Reached whether or not a match was found. Without a match, onHistoryChanged is not
          // called, but the snapshot is still pushed.
          editorSettings.setChangedStickerJson(null);
          editorSettings.setChangedTextJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 2:
          if (editorSettings.getImageStickerJson() != null) {
            Iterator<ImageStickerJson> it2 = editorSettings.getImageStickerJson().iterator();
            while (true) {
              if (!it2.hasNext()) {
                break;
              }
              ImageStickerJson next2 = it2.next();
              if (next2 != null && next2.getId() != null && next2.getId().intValue() == selectableItem.itemId) {
                // Removal converts the item with the same method as an add and differs only by
                // status 3.
                ImageStickerJson removedImageSticker = modifyAudioActivity.imageStickerHelper.toImageStickerJson(selectableItem);
                removedImageSticker.setStatus(3);
                removedImageSticker.toString();
                editorSettings.setChangedImageStickerJson(removedImageSticker);
                modifyAudioActivity.onHistoryChanged(2, editorSettings);
                break;
              }
            }
          }
          editorSettings.setChangedStickerJson(null);
          editorSettings.setChangedTextJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 3:
          // Fails fast on a null item. The outer catch then returns before anything is pushed.
          selectableItem.getClass();
          if (editorSettings.getImageStickerJson() != null) {
            Iterator<ImageStickerJson> it3 = editorSettings.getImageStickerJson().iterator();
            while (true) {
              if (!it3.hasNext()) {
                break;
              }
              ImageStickerJson next3 = it3.next();
              if (next3 != null && next3.getId() != null && next3.getId().intValue() == selectableItem.itemId) {
                // An edit is stored like an update, with status 2; only the history code 3 tells
                // them apart.
                ImageStickerJson editedImageSticker = modifyAudioActivity.imageStickerHelper.toUpdatedImageStickerJson(selectableItem);
                editedImageSticker.setStatus(2);
                editedImageSticker.toString();
                editorSettings.setChangedImageStickerJson(editedImageSticker);
                modifyAudioActivity.onHistoryChanged(3, editorSettings);
                break;
              }
            }
          }
          editorSettings.setChangedStickerJson(null);
          editorSettings.setChangedTextJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 4:
          if (editorSettings.getStickerJson() != null) {
            // The sticker branches convert the item through the host's sticker helper, not the
            // image sticker helper.
            StickerJson addedSticker = modifyAudioActivity.stickerHelper.toStickerJson(selectableItem);
            addedSticker.setStatus(1);
            addedSticker.toString();
            editorSettings.setChangedStickerJson(addedSticker);
            // Sticker and text actions also pass the change to applyJsonChange, while image
            // sticker actions only notify the history.
            modifyAudioActivity.applyJsonChange(null, addedSticker, false);
            modifyAudioActivity.onHistoryChanged(4, editorSettings);
          }
          editorSettings.setChangedTextJson(null);
          editorSettings.setChangedImageStickerJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 5:
          if (editorSettings.getStickerJson() != null) {
            Iterator<StickerJson> it4 = editorSettings.getStickerJson().iterator();
            while (true) {
              if (!it4.hasNext()) {
                break;
              }
              StickerJson next4 = it4.next();
              if (next4 != null && next4.getId() != null && next4.getId().intValue() == selectableItem.itemId) {
                StickerJson updatedSticker = modifyAudioActivity.stickerHelper.toUpdatedStickerJson(selectableItem);
                updatedSticker.setStatus(2);
                updatedSticker.toString();
                editorSettings.setChangedStickerJson(updatedSticker);
                modifyAudioActivity.applyJsonChange(null, updatedSticker, false);
                modifyAudioActivity.onHistoryChanged(5, editorSettings);
                break;
              }
            }
          }
          editorSettings.setChangedTextJson(null);
          editorSettings.setChangedImageStickerJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 6:
          if (editorSettings.getStickerJson() != null) {
            Iterator<StickerJson> it5 = editorSettings.getStickerJson().iterator();
            while (true) {
              if (!it5.hasNext()) {
                break;
              }
              StickerJson next5 = it5.next();
              if (next5 != null && next5.getId() != null && next5.getId().intValue() == selectableItem.itemId) {
                StickerJson removedSticker = modifyAudioActivity.stickerHelper.toStickerJson(selectableItem);
                removedSticker.setStatus(3);
                removedSticker.toString();
                editorSettings.setChangedStickerJson(removedSticker);
                modifyAudioActivity.applyJsonChange(null, removedSticker, false);
                modifyAudioActivity.onHistoryChanged(6, editorSettings);
                break;
              }
            }
          }
          editorSettings.setChangedTextJson(null);
          editorSettings.setChangedImageStickerJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 7:
          selectableItem.getClass();
          if (editorSettings.getStickerJson() != null) {
            Iterator<StickerJson> it6 = editorSettings.getStickerJson().iterator();
            while (true) {
              if (!it6.hasNext()) {
                break;
              }
              StickerJson next6 = it6.next();
              if (next6 != null && next6.getId() != null && next6.getId().intValue() == selectableItem.itemId) {
                StickerJson editedSticker = modifyAudioActivity.stickerHelper.toUpdatedStickerJson(selectableItem);
                editedSticker.setStatus(2);
                editedSticker.toString();
                editorSettings.setChangedStickerJson(editedSticker);
                modifyAudioActivity.applyJsonChange(null, editedSticker, false);
                modifyAudioActivity.onHistoryChanged(7, editorSettings);
                break;
              }
            }
          }
          editorSettings.setChangedTextJson(null);
          editorSettings.setChangedImageStickerJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 8:
          if (editorSettings.getTextJson() != null) {
            // Text actions cast the item to TextSticker. Any other item type throws, and the outer
            // catch returns before a snapshot is pushed.
            TextJson addedText = ((TextSticker) selectableItem).toTextJson();
            addedText.setStatus(1);
            addedText.toString();
            editorSettings.setChangedTextJson(addedText);
            modifyAudioActivity.applyJsonChange(addedText, null, false);
            modifyAudioActivity.onHistoryChanged(8, editorSettings);
          }
          editorSettings.setChangedStickerJson(null);
          editorSettings.setChangedImageStickerJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 9:
          if (editorSettings.getTextJson() != null) {
            Iterator<TextJson> it7 = editorSettings.getTextJson().iterator();
            while (true) {
              if (!it7.hasNext()) {
                break;
              }
              TextJson next7 = it7.next();
              // Matching uses the TextSticker's itemId, after the same null checks on entry and id
              // as the other branches.
              if (next7 != null && next7.getId() != null && next7.getId().intValue() == ((TextSticker) selectableItem).itemId) {
                TextJson updatedText = ((TextSticker) selectableItem).toTextJson();
                updatedText.setStatus(2);
                updatedText.toString();
                editorSettings.setChangedTextJson(updatedText);
                modifyAudioActivity.applyJsonChange(updatedText, null, false);
                modifyAudioActivity.onHistoryChanged(9, editorSettings);
                break;
              }
            }
          }
          editorSettings.setChangedStickerJson(null);
          editorSettings.setChangedImageStickerJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 10:
          if (editorSettings.getTextJson() != null) {
            Iterator<TextJson> it8 = editorSettings.getTextJson().iterator();
            while (true) {
              if (!it8.hasNext()) {
                break;
              }
              TextJson next8 = it8.next();
              if (next8 != null && next8.getId() != null && next8.getId().intValue() == ((TextSticker) selectableItem).itemId) {
                TextJson removedText = ((TextSticker) selectableItem).toTextJson();
                removedText.setStatus(3);
                removedText.toString();
                editorSettings.setChangedTextJson(removedText);
                modifyAudioActivity.applyJsonChange(removedText, null, false);
                modifyAudioActivity.onHistoryChanged(10, editorSettings);
                break;
              }
            }
          }
          editorSettings.setChangedStickerJson(null);
          editorSettings.setChangedImageStickerJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 11:
          ((TextSticker) selectableItem).getClass();
          if (editorSettings.getTextJson() != null) {
            Iterator<TextJson> it9 = editorSettings.getTextJson().iterator();
            while (true) {
              if (!it9.hasNext()) {
                break;
              }
              TextJson next9 = it9.next();
              if (next9 != null && next9.getId() != null && next9.getId().intValue() == ((TextSticker) selectableItem).itemId) {
                TextJson editedText = ((TextSticker) selectableItem).toTextJson();
                editedText.setStatus(2);
                editedText.toString();
                editorSettings.setChangedTextJson(editedText);
                modifyAudioActivity.applyJsonChange(editedText, null, false);
                modifyAudioActivity.onHistoryChanged(11, editorSettings);
                break;
              }
            }
          }
          editorSettings.setChangedStickerJson(null);
          editorSettings.setChangedImageStickerJson(null);
          editorSettings.setChangedBackgroundJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 12:
          // The background change is read from the host's current background settings; the edited
          // item plays no part.
          String backgroundImage = modifyAudioActivity.backgroundSettings.getBackgroundImage();
          String backgroundColor = modifyAudioActivity.backgroundSettings.getBackgroundColor();
          BackgroundJson backgroundJson = new BackgroundJson();
          backgroundJson.setBackgroundColor(backgroundColor);
          backgroundJson.setBackgroundImage(backgroundImage);
          backgroundJson.toString();
          editorSettings.setChangedBackgroundJson(backgroundJson);
          modifyAudioActivity.onHistoryChanged(12, editorSettings);
          editorSettings.setChangedStickerJson(null);
          editorSettings.setChangedTextJson(null);
          editorSettings.setChangedImageStickerJson(null);
          editorSettings.setChangedLayerJson(null);
          break;
        case 14:
          // The layer move is read from the host's layer settings, including the full position
          // list.
          Integer fromPosition = modifyAudioActivity.layerSettings.getFromPosition();
          Integer toPosition = modifyAudioActivity.layerSettings.getToPosition();
          ArrayList<LayerJson> layerPositionList = modifyAudioActivity.layerSettings.getLayerPositionList();
          LayerJson layerJson = new LayerJson();
          layerJson.setFromPosition(fromPosition);
          layerJson.setToPosition(toPosition);
          layerJson.setLayerPositionList(layerPositionList);
          layerJson.toString();
          editorSettings.setChangedLayerJson(layerJson);
          modifyAudioActivity.onHistoryChanged(14, editorSettings);
          editorSettings.setChangedStickerJson(null);
          editorSettings.setChangedTextJson(null);
          editorSettings.setChangedImageStickerJson(null);
          editorSettings.setChangedBackgroundJson(null);
          break;
      }
      new Gson().toJson(editorSettings);
      // Every path that reaches this line pushes exactly one snapshot, including action codes that
      // have no case.
      modifyAudioActivity.undoList.add(editorSettings);
      modifyAudioActivity.undoList.size();
    } catch (Throwable th3) {
      th3.printStackTrace();
      return;
    }
    try {
      // The refresh is posted only while the activity is alive and the fragment is added. Failures
      // here are ignored because the snapshot is already recorded.
      if (ActivityChecker.isAlive(modifyAudioActivity.activity) && modifyAudioActivity.isAdded()) {
        // DelayedAction kind 1 is run on the UI thread with this holder, whichever thread called
        // applyEdit.
        modifyAudioActivity.activity.runOnUiThread(new DelayedAction(this, 1));
      }
    } catch (Throwable ignored) {
      // UI refresh failures are ignored
    }
  }

  @Override
  public final String toString() {
    StringBuilder sb;
    switch (this.kind) {
      case 7:
        sb = new StringBuilder();
        // An ICY line was stored as HTTP/1.0, so it prints back with that prefix. A null message
        // is omitted, but an empty one still gets the separating space, as in "HTTP/1.0 200 ".
        sb.append(this.second == HttpProtocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
        sb.append(' ');
        // For example, "ICY 200 OK" was stored as HTTP/1.0, code 200 and message "OK", so it
        // prints back as "HTTP/1.0 200 OK".
        sb.append(this.status);
        String str = (String) this.first;
        if (str != null) {
          sb.append(' ');
          sb.append(str);
        }
        break;
      default:
        return super.toString();
    }
    return sb.toString();
  }

  public GradientParser(EditorListener editorListener) {
    this.kind = 2;
    // Scheduling happens in the constructor, before first is assigned. second holds whatever delay
    // returns for a MultiTypeHolder of kind 15 that wraps this holder, with 150 as the delay
    // argument.
    this.second = ActivityUtils.delay(150, new MultiTypeHolder(this, 15));
    this.first = editorListener;
  }

  public GradientParser(Shader shader, ColorStateList colorStateList, int defaultColor){
    // Kind 1 is what hasStatefulColor and the inflate results depend on: shader in first,
    // ColorStateList in second and default color in status.
    this.kind = 1;
    this.first = shader;
    this.second = colorStateList;
    this.status = defaultColor;
  }

  /**
   * Arguments land crosswise: obj goes to second and obj2 to first. parseStatusLine passes
   * (protocol, code, message, 7), so second is the protocol, status the code and first the
   * message, which is what toString reads back.
   */
  public GradientParser(Object obj, int i, Object obj2, int i2) {
    this.kind = i2;
    this.second = obj;
    this.status = i;
    this.first = obj2;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the original exception escapes as is and the declared
    // return is never reached.
    throw (T) thrown;
  }
}
