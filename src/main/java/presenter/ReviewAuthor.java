package presenter;

/**
 * The author of a review, as ReviewInfo holds it; not stored in the question table.
 */
public class ReviewAuthor {
}
