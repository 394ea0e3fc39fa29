/*
 * Value type that holds no fields. Any two instances are equal, all share hash code 0, and
 * toString returns a fixed text listing default values.
 */
package com.midelor.themestore.ui.port.dto;

public final class WorkspaceItemDto {

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WorkspaceItemDto)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  @Override
  public final String toString() {
    return "WorkspaceItemDto(componentFlat=null, packageName=null, title=null, screenId=0, cellX=0, cellY=0, spanX=0, spanY=0)";
  }
}
