/*
 * Collects a tab bar definition from element callbacks. Attributes on the outer element set the
 * bar's position, tab width and colours. Each child "tab" element adds one TabItem from its text
 * or icon attribute. The constructor sets defaults, so any attribute left out keeps the theme
 * colours, the bottom position and the default width. When the outer element closes, the parser
 * passes itself to the callback, which reads the result through the getters.
 */
package app.portal.builders;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TabsParser implements ViewMaker.ElementHandler {
   private final Function1 onTabsParsed;
   /**
    * True from addChild("tab") until that tab closes, and it decides whether setAttribute reads
    * bar or caption attributes.
    */
   private boolean inTab;
   private int bgColor;
   private int activeColor;
   private int inactiveColor;
   private int position;
   private TabSize tabWidth;
   private final ArrayList tabs;
   /**
    * Counts caption attributes since the last startElement, so a second attribute after a caption
    * in that span throws.
    */
   private int attributeCount;

   public final int getBgColor() {
      return this.bgColor;
   }

   public final int getActiveColor() {
      return this.activeColor;
   }

   public final int getInactiveColor() {
      return this.inactiveColor;
   }

   public final int getPosition() {
      return this.position;
   }

   public final int resolveTabWidth(int width) {
      // Uses the parsed or default TabSize, so a percent width is taken of the given width.
      return this.tabWidth.resolve(width);
   }

   public final ArrayList getTabs() {
      return this.tabs;
   }

   // Closing a <tab> only leaves it; closing the outer element reports the result
   @Override
   public void endElement() {
      if (this.inTab) {
         this.inTab = false;
      } else {
         this.onTabsParsed.invoke(this);
      }
   }

   @Override
   public void startElement() {
      this.attributeCount = 0;
   }

   @Override
   public void addChild(String tagName) {
      Intrinsics.checkNotNullParameter(tagName, "tagName");
      // Any child other than "tab" throws, and tabs cannot nest since inTab is a single flag.
      if (Intrinsics.areEqual(tagName, "tab")) {
         this.inTab = true;
      } else {
         throw new IllegalArgumentException(tagName);
      }
   }

   @Override
   public void setAttribute(String attribute, String value) {
      Intrinsics.checkNotNullParameter(attribute, "attribute");
      Intrinsics.checkNotNullParameter(value, "value");
      if (this.attributeCount > 0) {
         throw new IllegalArgumentException("only one attr allowed: text or icon");
      } else if (!this.inTab) {
         if (Intrinsics.areEqual(attribute, "position")) {
            if (Intrinsics.areEqual(value, "top")) {
               // "top" maps to 48 and "bottom" to 80, and any other value throws.
               this.position = 48;
            } else {
               if (!Intrinsics.areEqual(value, "bottom")) {
                  throw new IllegalArgumentException(value);
               }

               this.position = 80;
            }
         } else if (Intrinsics.areEqual(attribute, "tabWidth")) {
            // A malformed size throws from TabSize.parse and is not caught here.
            this.tabWidth = TabSize.Companion.parse(value);
         } else if (Intrinsics.areEqual(attribute, "bgColor")) {
            this.bgColor = ColorResolver.INSTANCE.resolve(value);
         } else if (Intrinsics.areEqual(attribute, "fgColorActive")) {
            this.activeColor = ColorResolver.INSTANCE.resolve(value);
         } else {
            if (!Intrinsics.areEqual(attribute, "fgColorInactive")) {
               String message = "not supported attr: ";
               throw new IllegalArgumentException(message + attribute);
            }

            this.inactiveColor = ColorResolver.INSTANCE.resolve(value);
         }
      } else if (Intrinsics.areEqual(attribute, "text")) {
         // Each caption attribute adds a new TabItem, so a tab's view must be set later before the
         // pager shows it.
         this.tabs.add(new TabItem(TabCaption.Companion.fromText(value)));
         ++this.attributeCount;
      } else {
         if (!Intrinsics.areEqual(attribute, "icon")) {
            // Inside a tab only "text" and "icon" are accepted.
            throw new IllegalArgumentException(attribute);
         }

         this.tabs.add(new TabItem(TabCaption.Companion.fromIcon(value)));
         ++this.attributeCount;
      }

   }

   public TabsParser(Function1 onTabsParsed) {
      Intrinsics.checkNotNullParameter(onTabsParsed, "onTabsParsed");
      this.onTabsParsed = onTabsParsed;
      ColorResolver resolver = ColorResolver.INSTANCE;
      this.bgColor = resolver.resolve("colSecBG");
      this.activeColor = resolver.resolve("colPrimText");
      this.inactiveColor = resolver.resolve("colPrimText");
      // Starts at 80, the same value "bottom" sets.
      this.position = 80;
      this.tabWidth = TabSize.Companion.defaultSize();
      this.tabs = new ArrayList();
   }
}
