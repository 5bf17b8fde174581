package presenter;

/**
 * A reply under a review, as ReviewInfo holds it; not stored in the question table.
 */
public class ReviewReply {
}
