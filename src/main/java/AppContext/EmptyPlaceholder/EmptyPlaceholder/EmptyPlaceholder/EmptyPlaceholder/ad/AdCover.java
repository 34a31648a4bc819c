package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.ad;

// An ad's cover image, held by the ad payload model.
public class AdCover {
}
