package app.media

import android.graphics.Bitmap
import android.net.Uri

/**
 * A null Uri from the save or create methods means no file was produced.
 */
interface ImageStorage {

    /** 비트맵을 캐시 디렉터리에 JPEG로 저장 후 경로 반환 */
    fun saveBitmap(bitmap: Bitmap): Uri?

    /** DCIM 하위 폴더에 사진 촬영을 위한 이미지 파일 생성 후 경로 반환 */
    fun createImageUri(): Uri?

    fun delete(uri: Uri)
}
