/*
 * Places four image buttons along the bottom of a 640 by 360 area, each using its whole image for
 * both of its frames.
 */
package unnamed;

public final class ScreenButtons extends MenuScreen {
    public ScreenButtons(GameImage leftImage, GameImage rightImage, GameImage secondLeftImage, GameImage secondRightImage) {
        super(null);
        this.items = new ButtonSpec[4];
        this.items[0] = new ButtonSpec(20, new Rect(0, 0, leftImage.image.getWidth(), leftImage.image.getHeight()), new Rect(0, 0, leftImage.image.getWidth(), leftImage.image.getHeight()), 0, 360 - leftImage.image.getHeight(), false, leftImage);
        this.items[1] = new ButtonSpec(22, new Rect(0, 0, secondLeftImage.image.getWidth(), secondLeftImage.image.getHeight()), new Rect(0, 0, secondLeftImage.image.getWidth(), secondLeftImage.image.getHeight()), leftImage.image.getWidth(), 360 - leftImage.image.getHeight(), false, secondLeftImage);
        // The right image sits flush with the right edge. All four buttons share the top edge
        // given by the left image's height.
        this.items[2] = new ButtonSpec(21, new Rect(0, 0, rightImage.image.getWidth(), rightImage.image.getHeight()), new Rect(0, 0, rightImage.image.getWidth(), rightImage.image.getHeight()), 640 - rightImage.image.getWidth(), 360 - leftImage.image.getHeight(), false, rightImage);
        // Placed left of the right image at 640 minus twice that image's width, so it lines up
        // only when both right images are equally wide.
        this.items[3] = new ButtonSpec(23, new Rect(0, 0, secondRightImage.image.getWidth(), secondRightImage.image.getHeight()), new Rect(0, 0, secondRightImage.image.getWidth(), secondRightImage.image.getHeight()), 640 - (rightImage.image.getWidth() << 1), 360 - leftImage.image.getHeight(), false, secondRightImage);
    }

    /**
     * Empty because the constructor already fills items.
     */
    @Override
    public final void buildItems() {
    }
}
