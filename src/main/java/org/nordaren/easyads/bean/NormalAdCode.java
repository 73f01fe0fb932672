/*
 * Mutable bean holding one ad slot's settings: aspect ratio, code id, enabled flag, render type
 * and format type, each with a plain getter and setter. Every field is a nullable wrapper, so an
 * unset value stays null rather than defaulting to false or zero.
 */
package org.nordaren.easyads.bean;

import annotations.Nullable2;

/**
 * @Description: ad code for normal
 */
public final class NormalAdCode {

   @Nullable2
   private String aspectRatio;

   @Nullable2
   private String codeId;

   /**
    * Boxed Boolean, so callers must handle null before unboxing to avoid a NullPointerException.
    */
   @Nullable2
   private Boolean enabled;

   @Nullable2
   private Integer renderType;

   @Nullable2
   private String type;

   @Nullable2
   public final String getAspectRatio() {
      return this.aspectRatio;
   }

   @Nullable2
   public final String getCodeId() {
      return this.codeId;
   }

   @Nullable2
   public final Boolean getEnabled() {
      return this.enabled;
   }

   @Nullable2
   public final Integer getRenderType() {
      return this.renderType;
   }

   @Nullable2
   public final String getType() {
      return this.type;
   }

   public final void setAspectRatio(@Nullable2 String aspectRatio) {
      this.aspectRatio = aspectRatio;
   }

   public final void setCodeId(@Nullable2 String codeId) {
      this.codeId = codeId;
   }

   public final void setEnabled(@Nullable2 Boolean enabled) {
      this.enabled = enabled;
   }

   public final void setRenderType(@Nullable2 Integer renderType) {
      this.renderType = renderType;
   }

   public final void setType(@Nullable2 String type) {
      this.type = type;
   }
}
