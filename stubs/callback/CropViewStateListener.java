// Stand-in for uCrop's crop-view state listener (uCrop is not served); the code implements it without calling any
// member.
package callback;

public interface CropViewStateListener {
}
