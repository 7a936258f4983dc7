// Stand-in for uCrop's crop-view listener (uCrop is not served); the code implements it without calling any member.
package callback;

public interface CropViewListener {
}
