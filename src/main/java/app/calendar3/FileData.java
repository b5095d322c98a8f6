/*
 * Holds a file's URL, local path and a size as a long, and gives them value equality and a hash.
 * The constructors and setters keep both strings non-null. hashCode depends on that, because it
 * calls hashCode on both strings without a null check.
 */
package app.calendar3;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileData implements Serializable {
	public String filePath;
	public long fileSize;
	public String fileUrl;

	/**
	 * Both strings are checked before they are assigned. A null url or path makes the Kotlin
	 * intrinsic throw, and no field is set.
	 */
	public FileData(String url, String path, long size) {
		Intrinsics.checkNotNullParameter(url, "url");
		Intrinsics.checkNotNullParameter(path, "path");
		this.fileUrl = url;
		this.filePath = path;
		this.fileSize = size;
	}

	public FileData() {
		// Mask 7 replaces the null url and path with "" and the size with 0 before the non-null
		// checks run, so this call passes those checks.
		this(null, null, 0L, 7, null);
	}

	public FileData(String url, String path, long size, int mask, DefaultConstructorMarker defaultArgsMarker) {
		this((mask & 1) != 0 ? "" : url, (mask & 2) != 0 ? "" : path, (mask & 4) != 0 ? 0L : size);
	}

	public final String getFilePath() {
		return this.filePath;
	}

	public final long getFileSize() {
		return this.fileSize;
	}

	public final String getFileUrl() {
		return this.fileUrl;
	}

	/**
	 * The setter is checked the same way as the constructor, which preserves the non-null rule
	 * that hashCode needs.
	 */
	public final void setFilePath(String filePath) {
		Intrinsics.checkNotNullParameter(filePath, "<set-?>");
		this.filePath = filePath;
	}

	public final void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	@Override
	public String toString() {
		return "FileData(url=" + this.fileUrl + ", path=" + this.filePath + ", size=" + this.fileSize + ')';
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof FileData)) {
			return false;
		}
		object = (FileData) object;
		if (!Intrinsics.areEqual(this.fileUrl, ((FileData) object).fileUrl)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.filePath, ((FileData) object).filePath)) {
			return false;
		}
		if (this.fileSize != ((FileData) object).fileSize) {
			return false;
		}
		return true;
	}

	public final void setFileUrl(String fileUrl) {
		Intrinsics.checkNotNullParameter(fileUrl, "<set-?>");
		this.fileUrl = fileUrl;
	}

	@Override
	public int hashCode() {
		// With url hash u, path hash p and size s, the result is (u*31 + p)*31 + Long.hashCode(s).
		// Long.hashCode xors the upper and lower 32 bits of s.
		return ((this.fileUrl.hashCode() * 31) + this.filePath.hashCode()) * 31 + Long.hashCode(this.fileSize);
	}


}
